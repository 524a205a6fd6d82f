// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:Android-PickerView), which no registry here serves: the text a picker shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
