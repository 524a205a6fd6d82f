package com.talvetor.txrealtimelocation.beans;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One dictionary entry (company type, area, industry, risk). The picker lists it by name.
 */
public class DictBean implements IPickerViewData {

    private String dictionaryId;
    private String dictionaryName;

    public String getDictionaryId() {
        return dictionaryId;
    }

    public String getDictionaryName() {
        return dictionaryName;
    }

    @Override
    public String getPickerViewText() {
        return dictionaryName;
    }
}
