/*
 * Value object for one payment record that can be passed between Android components as a
 * Parcelable. Its parcel form is one ten-element string array, with the three int fields written
 * as decimal text. CREATOR rebuilds an instance through the private Parcel constructor, which
 * reads the same indices and parses the ints back. getEr_descript_web hides both a null value and
 * the literal text "null".
 */
package air.com.ssdsoftwaresolutions.clickuz.customObjects;

import android.os.Parcel;
import android.os.Parcelable;

public class PayObject implements Parcelable {

    private int id, status, acc_id;
    private String contragent, created_date, amount, service_name, abs_type, descript, er_descript_web;

    /**
     * Parameter order here matches the index order used by writeToParcel and the Parcel
     * constructor.
     */
    public PayObject(int id, String contragent, String amount, int status, String service_name,
                     String created_date, int acc_id, String descript, String abs_type, String er_descript_web) {
        this.setId(id);
        this.setAmount(amount);
        this.setContragent(contragent);
        this.setCreatedDate(created_date);
        this.setServiceName(service_name);
        this.setStatus(status);
        this.setABSType(abs_type);
        this.setAccId(acc_id);
        this.setDescript(descript);
        this.setEr_descript_web(er_descript_web);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContragent() {
        return contragent;
    }

    public void setContragent(String contragent) {
        this.contragent = contragent;
    }

    public String getCreatedDate() {
        return created_date;
    }

    public void setCreatedDate(String createdDate) {
        this.created_date = createdDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getServiceName() {
        return service_name;
    }

    public void setServiceName(String serviceName) {
        this.service_name = serviceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccId() {
        return acc_id;
    }

    public void setAccId(int acc_id) {
        this.acc_id = acc_id;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getABSType() {
        return abs_type;
    }

    public void setABSType(String abs_type) {
        this.abs_type = abs_type;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Index order is the contract with PayObject(Parcel): 0 id, 3 status and 6 acc_id are ints
        // as text, so a status of 3 is written as "3". The raw er_descript_web field is written,
        // so a null value stays null.
        dest.writeStringArray(new String[]{Integer.toString(id),
                contragent, amount, Integer.toString(status), service_name,
                created_date, Integer.toString(acc_id), descript, abs_type, er_descript_web});
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<PayObject> CREATOR
            = new Parcelable.Creator<PayObject>() {
        public PayObject createFromParcel(Parcel in) {
            return new PayObject(in);
        }

        public PayObject[] newArray(int size) {
            // Returns an array of nulls, which the framework then fills.
            return new PayObject[size];
        }
    };

    private PayObject(Parcel in) {
        // Must have exactly the ten entries writeToParcel writes, because readStringArray fills
        // this array in place.
        String[] data = new String[10];
        in.readStringArray(data);
        // parseInt throws NumberFormatException on non-numeric text; entries 0, 3 and 6 from
        // writeToParcel are always Integer.toString output.
        this.setId(Integer.parseInt(data[0]));
        this.setContragent(data[1]);
        this.setAmount(data[2]);
        this.setStatus(Integer.parseInt(data[3]));
        this.setServiceName(data[4]);
        this.setCreatedDate(data[5]);
        this.setAccId(Integer.parseInt(data[6]));
        this.setDescript(data[7]);
        this.setABSType(data[8]);
        this.setEr_descript_web(data[9]);
    }

    public String getEr_descript_web() {
        // A stored "null" gives "", and so does a real null; any other text, such as "Timeout", is
        // returned unchanged.
        if(er_descript_web == null || er_descript_web.equals("null")){
            return "";
        }
        return er_descript_web;
    }

    public void setEr_descript_web(String er_descript_web) {
        this.er_descript_web = er_descript_web;
    }
}
