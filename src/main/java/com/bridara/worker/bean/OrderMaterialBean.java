/*
 * Gson model for one material type and its candidate materials. The selection flag on each
 * material is set locally, and toString supplies the text a dropdown adapter shows.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 工单耗材（newOrderMaterial 返回的列表元素）：一个耗材类型及其可选耗材。
 * 核销页每个类型显示一个下拉框，选中的耗材 id 随核销一起提交。
 */
public class OrderMaterialBean {
    private String typeName;//耗材类型名称
    /**
     * Null when the reply lists no materials for the type.
     */
    private List<MaterialsBean> materials;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public static class MaterialsBean {
        private String id;
        private String name;//耗材名称（下拉框显示）
        private boolean select;//本地选中状态，不来自服务器

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public String toString() {
            return name == null ? "" : name;
        }
    }
}
