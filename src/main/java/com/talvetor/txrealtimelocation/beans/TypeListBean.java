/*
 * Models a two-level dictionary tree for picker widgets: each TypeListBean holds a dictionary
 * entry plus a typed list of SubDictsBean children, and each child holds the same fields but an
 * untyped child list. Both levels implement the picker library's data interface and report
 * dictName as their display text, so a list of either kind can be handed to a picker that asks
 * items for their text. Everything else is plain field storage through getters and setters.
 */
package com.talvetor.txrealtimelocation.beans;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TypeListBean implements IPickerViewData {

    /**
     * dictId identifies the entry and dictParentId points to its parent's id; nothing in this
     * class checks that the two agree with the nesting in subDicts.
     */
    private String dictId;
    private String dictParentId;
    private String dictParentName;
    private String dictName;
    private String dictSummary;
    private String dictCode;
    /**
     * This is an int, so it reads 0 rather than null when no order was set; nothing here sorts by
     * it.
     */
    private int dictOrder;
    private String industryCode;
    /**
     * Typed as Object, so whatever value is bound here is kept as is, and callers must check its
     * type before use.
     */
    private Object parent;
    private List<SubDictsBean> subDicts;

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getDictParentId() {
        return dictParentId;
    }

    public void setDictParentId(String dictParentId) {
        this.dictParentId = dictParentId;
    }

    public String getDictParentName() {
        return dictParentName;
    }

    public void setDictParentName(String dictParentName) {
        this.dictParentName = dictParentName;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictSummary() {
        return dictSummary;
    }

    public void setDictSummary(String dictSummary) {
        this.dictSummary = dictSummary;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public int getDictOrder() {
        return dictOrder;
    }

    public void setDictOrder(int dictOrder) {
        this.dictOrder = dictOrder;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    /**
     * Returns the held list itself, so a caller's additions or removals change this bean's
     * children; it is null until set.
     */
    public List<SubDictsBean> getSubDicts() {
        return subDicts;
    }

    public void setSubDicts(List<SubDictsBean> subDicts) {
        this.subDicts = subDicts;
    }

    /**
     * Returns dictName unchanged, so a picker shows null or nothing for an entry whose name was
     * never set.
     */
    @Override
    public String getPickerViewText() {
        return dictName;
    }

    /**
     * Static, so a child holds no hidden reference to an outer TypeListBean; its link upward lives
     * only in dictParentId, dictParentName and parent.
     */
    public static class SubDictsBean  implements IPickerViewData {

        private String dictId;
        private String dictParentId;
        private String dictParentName;
        private String dictName;
        private String dictSummary;
        private String dictCode;
        private int dictOrder;
        private String industryCode;
        private Object parent;
        /**
         * Elements are untyped, so the tree loses its typing at this level and reading deeper
         * children needs casts.
         */
        private List<?> subDicts;

        public String getDictId() {
            return dictId;
        }

        public void setDictId(String dictId) {
            this.dictId = dictId;
        }

        public String getDictParentId() {
            return dictParentId;
        }

        public void setDictParentId(String dictParentId) {
            this.dictParentId = dictParentId;
        }

        public String getDictParentName() {
            return dictParentName;
        }

        public void setDictParentName(String dictParentName) {
            this.dictParentName = dictParentName;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public String getDictSummary() {
            return dictSummary;
        }

        public void setDictSummary(String dictSummary) {
            this.dictSummary = dictSummary;
        }

        public String getDictCode() {
            return dictCode;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public int getDictOrder() {
            return dictOrder;
        }

        public void setDictOrder(int dictOrder) {
            this.dictOrder = dictOrder;
        }

        public String getIndustryCode() {
            return industryCode;
        }

        public void setIndustryCode(String industryCode) {
            this.industryCode = industryCode;
        }

        public Object getParent() {
            return parent;
        }

        public void setParent(Object parent) {
            this.parent = parent;
        }

        public List<?> getSubDicts() {
            return subDicts;
        }

        public void setSubDicts(List<?> subDicts) {
            this.subDicts = subDicts;
        }

        /**
         * Child rows are labelled the same way as top-level ones, by dictName alone.
         */
        @Override
        public String getPickerViewText() {
            return dictName;
        }
    }
}
