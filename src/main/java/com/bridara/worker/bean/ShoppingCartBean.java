/*
 * Pairs a list of MaterialApplyBean items with one selection flag. The constructor and setList
 * keep the caller's own list reference, so later changes to that list show through getList.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * @describe: 购物车弹窗
 */
public class ShoppingCartBean {
    private boolean isSelect;
    private List<MaterialApplyBean> list;

    public ShoppingCartBean(List<MaterialApplyBean> list, boolean isSelect) {
        this.list = list;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<MaterialApplyBean> getList() {
        return list;
    }

    public void setList(List<MaterialApplyBean> list) {
        this.list = list;
    }
}
