/*
 * Plain holder for one card record. The constructor routes each argument through its setter, and
 * two getters normalise their value on read. Its eight fields mirror the non-id columns of the
 * cards table defined in AppDBHelper.
 */
package air.com.ssdsoftwaresolutions.clickuz.customObjects;

public class MyCard {
    private String  abs_type, card_num4, bank_name, mfo;
    /**
     * is_default_acc stays an int flag, matching the INTEGER isDefault column; only getIsDefault
     * turns it into a boolean.
     */
    private int is_default_acc, acc_id, bank_code;
    private String ussd_descript;

    /**
     * Argument order differs from field order; note that bank_id lands in bank_code.
     */
    public MyCard(int isdef, String mfo, String bank_name, int bank_id, String ussd_descript, String card_num_4, int acc_id, String abs_type) {
        this.setAccID(acc_id);
        this.setBankName(bank_name);
        this.setCardNum4(card_num_4);
        this.setIsDefault(isdef);
        this.setMFO(mfo);
        this.setUssdDescript(ussd_descript);
        this.setABSType(abs_type);
        this.setBankCode(bank_id);
    }

    /**
     * Only the value 1 means default: 1 gives true, while 0 or 2 give false.
     */
    public boolean getIsDefault() {
        return is_default_acc == 1;
    }

    public void setIsDefault(int is_default_acc) {
        this.is_default_acc = is_default_acc;
    }

    public String getMFO() {
        return mfo;
    }

    public void setMFO(String mfo) {
        this.mfo = mfo;
    }

    public String getBankName() {
        return bank_name;
    }

    public void setBankName(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getUssdDescript() {
        return ussd_descript;
    }

    public void setUssdDescript(String ussdDescript) {
        ussd_descript = ussdDescript;
    }

    public String getCardNum4() {
        return card_num4;
    }

    public void setCardNum4(String card_num4) {
        this.card_num4 = card_num4;
    }

    public int getAccID() {
        return acc_id;
    }

    public void setAccID(int acc_id) {
        this.acc_id = acc_id;
    }

    public String getABSType() {
        // Normalises on read, so " abs " comes back as "ABS" while the stored value stays raw.
        // abs_type must be non-null when this is called.
        return abs_type.trim().toUpperCase();
    }

    public void setABSType(String abs_type) {
        this.abs_type = abs_type;
    }

    public int getBankCode() {
        return bank_code;
    }

    public void setBankCode(int bank_code) {
        this.bank_code = bank_code;
    }
}
