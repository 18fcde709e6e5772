/*
 * Models exam data in three levels: a wrapper, an info object with the question list, and
 * questions that each own a list of options. Only the two inner levels are Parcelable, so
 * questions can go into a Bundle together with their options and with any answer state already set
 * on them. Each Parcel constructor must read fields in exactly the order its writeToParcel writes
 * them.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 考试题目：info.itemList 为题目列表，每题带选项 answerList。
 * 题目以 Parcelable 放进 QuestionFragment 的参数。
 */
public class SubjectBean {
    /**
     * getInfo returns null until info is set.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * May be null when nothing filled it; callers check it before iterating.
         */
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * 一道题：itemType 1 单选，其他为多选；fraction 为本题分值。
         */
        public static class ItemListBean implements Parcelable {
            private String subjectContent;
            /**
             * Unrelated to AnswerListBean's itemType: this one marks the question kind, while the
             * option's itemType picks a list layout.
             */
            private int itemType;
            private int fraction;
            private List<AnswerListBean> answerList;

            public ItemListBean() {
            }

            /**
             * Reads string, int, int, then the typed list, matching writeToParcel; reordering
             * either side shifts every later value and misreads the question.
             */
            protected ItemListBean(Parcel in) {
                subjectContent = in.readString();
                itemType = in.readInt();
                fraction = in.readInt();
                // If writeTypedList was given a null answerList, createTypedArrayList returns null
                // here, so a missing option list stays null after the round trip.
                answerList = in.createTypedArrayList(AnswerListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(subjectContent);
                dest.writeInt(itemType);
                dest.writeInt(fraction);
                dest.writeTypedList(answerList);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * Parcel locates this creator through the public static final field named CREATOR, so
             * the name and modifiers must stay as they are.
             */
            public static final Creator<ItemListBean> CREATOR = new Creator<ItemListBean>() {
                @Override
                public ItemListBean createFromParcel(Parcel in) {
                    return new ItemListBean(in);
                }

                @Override
                public ItemListBean[] newArray(int size) {
                    return new ItemListBean[size];
                }
            };

            public String getSubjectContent() {
                return subjectContent;
            }

            public void setSubjectContent(String subjectContent) {
                this.subjectContent = subjectContent;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getFraction() {
                return fraction;
            }

            public void setFraction(int fraction) {
                this.fraction = fraction;
            }

            public List<AnswerListBean> getAnswerList() {
                return answerList;
            }

            public void setAnswerList(List<AnswerListBean> answerList) {
                this.answerList = answerList;
            }

            /**
             * 一个选项：isSelect 为 1 表示正确答案；selectType 为本地作答状态
             * （0 未答，1 答对，2 答错，99 未选的正确项）。
             * 作为多类型列表项时 itemType 1 为可选选项，2 为纯文字。
             */
            public static class AnswerListBean implements Parcelable, MultiItemEntity {
                private String answerSeq;//A、B、C...
                private String answerContent;
                private int isSelect;
                private int selectType;
                /**
                 * Any option built with the no-argument constructor starts at 1, so it renders as
                 * a selectable option unless setItemType(2) switches it to plain text.
                 */
                private int itemType = 1;

                public AnswerListBean() {
                }

                /**
                 * Reads in writeToParcel's order; selectType and itemType are carried as well, so
                 * local answer marks and the layout choice survive being put into a Bundle.
                 */
                protected AnswerListBean(Parcel in) {
                    answerSeq = in.readString();
                    answerContent = in.readString();
                    isSelect = in.readInt();
                    selectType = in.readInt();
                    itemType = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(answerSeq);
                    dest.writeString(answerContent);
                    dest.writeInt(isSelect);
                    dest.writeInt(selectType);
                    dest.writeInt(itemType);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<AnswerListBean> CREATOR = new Creator<AnswerListBean>() {
                    @Override
                    public AnswerListBean createFromParcel(Parcel in) {
                        return new AnswerListBean(in);
                    }

                    @Override
                    public AnswerListBean[] newArray(int size) {
                        return new AnswerListBean[size];
                    }
                };

                public String getAnswerSeq() {
                    return answerSeq;
                }

                public void setAnswerSeq(String answerSeq) {
                    this.answerSeq = answerSeq;
                }

                public String getAnswerContent() {
                    return answerContent;
                }

                public void setAnswerContent(String answerContent) {
                    this.answerContent = answerContent;
                }

                public int getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(int isSelect) {
                    this.isSelect = isSelect;
                }

                public int getSelectType() {
                    return selectType;
                }

                public void setSelectType(int selectType) {
                    this.selectType = selectType;
                }

                @Override
                public int getItemType() {
                    return itemType;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }
            }
        }
    }
}
