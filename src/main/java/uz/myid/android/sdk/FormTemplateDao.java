/*
 * Abstract data-access class whose two concrete methods run abstract operations in a fixed order.
 */
package uz.myid.android.sdk;

import java.util.List;

import uz.click.evo.data.local.entity.FormTemplate;

public abstract class FormTemplateDao {
    /**
     * Updates the field for j and i with valueType before inserting a new FormTemplate; the
     * arguments are reordered (param before i, valueType before value), so this call must be kept
     * in step with the FormTemplate constructor.
     */
    public void saveFormTemplate(long j, long j2, int i, String value, String valueType, int param) {
        updateFormField(j, i, valueType);
        insertFormTemplate(new FormTemplate(0, j, j2, param, i, valueType, value, 1, null));
    }

    public abstract FormTemplate createFormTemplate(long proxyUid, long formId, int data1, int dataType, String responseContent);

    public abstract void deleteFormTemplate(String message);

    public abstract FormTemplate findFormTemplate(long accountId, int platformVersion, String name);

    public abstract void insertFormFields(List list);

    public abstract void insertFormTemplate(FormTemplate formTemplate);

    public void saveFormWithFields(String name, List list) {
        // Rows for the name are deleted before the list is inserted, so the new fields replace the
        // old ones and do not sit beside them.
        deleteFormTemplate(name);
        insertFormFields(list);
    }

    public abstract void updateFormField(long accountId, int platformVersion, String name);
}
