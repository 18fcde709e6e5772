/*
 * Models a question group with a name and a list of child groups, each carrying a local selection
 * flag. ListBean nests a ChildsBean subclass that adds nothing, so either type can be used where
 * LineServiceBean.ChildsBean is expected.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 在线客服的问题分组及其子分组（/api/order/problemGroup/queryGroup）。
 */
public class LineServiceBean {
    private String groupName;
    /**
     * Null until set; anything iterating it must allow for a missing list.
     */
    private List<ChildsBean> childs;

    public LineServiceBean() {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    public static class ChildsBean {
        private String groupName;
        // 是否被选中（本地）
        private boolean select;

        public ChildsBean() {
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * 旧版（LineServiceAc111）使用的类型名。
     */
    public static class ListBean {
        public ListBean() {
        }

        /**
         * Inherits groupName and select unchanged and adds no state of its own.
         */
        public static class ChildsBean extends LineServiceBean.ChildsBean {
            public ChildsBean() {
            }
        }
    }
}
