/*
 * Holds one area entry: its own id, name and code, a link to its parent by id and name, a sort
 * order, an industry code, and untyped child and parent slots. It plugs into the picker library
 * through IPickerViewData, whose getPickerViewText hands dictName to the picker as the label shown
 * for the entry. Each accessor stores or returns its value as given, with no checks or conversion.
 */
package com.talvetor.txrealtimelocation.beans;

import com.contrarywind.interfaces.IPickerViewData;

public class AreaListBean implements IPickerViewData {


    /**
     * dictId : 当前区域ID
     * dictParentId : 父级区域ID
     * dictParentName : 父级区域名称
     * dictName : 当前区域名称
     * dictSummary : 当前区域描述
     * dictOrder : 排序号
     * industryCode : 行业代码编号
     * subDicts : 当前区域子区域列表
     * parent : 当前区域父级
     */

    private String dictId;
    private String dictParentId;
    private String dictParentName;
    private String dictName;
    private String dictSummary;
    private String dictCode;
    /**
     * An int, so it reads 0 until set; nothing in this class sorts entries by it.
     */
    private int dictOrder;
    private String industryCode;
    /**
     * Typed as Object, so these accessors accept any value and callers must test and cast what
     * they read back.
     */
    private Object subDicts;
    private Object parent;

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

    public Object getSubDicts() {
        return subDicts;
    }

    public void setSubDicts(Object subDicts) {
        this.subDicts = subDicts;
    }

    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    @Override
    public String getPickerViewText() {
        return dictName;
    }
}
