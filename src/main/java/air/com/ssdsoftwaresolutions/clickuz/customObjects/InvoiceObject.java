package air.com.ssdsoftwaresolutions.clickuz.customObjects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An invoice issued to the user, as listed by the server ("invoces" array) and passed between the
 * invoice list and its accept form.
 */
public class InvoiceObject implements Parcelable {

	private int id;
	private String fromRecipient, sum, serviceName, target, date;

	public InvoiceObject(int id, String fromRecipient, String sum, String serviceName, String target, String date) {
		this.id = id;
		this.fromRecipient = fromRecipient;
		this.sum = sum;
		this.serviceName = serviceName;
		this.target = target;
		this.date = date;
	}

	public int getID() {
		return id;
	}

	public String getFromRecipient() {
		return fromRecipient;
	}

	public String getSum() {
		return sum;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getTarget() {
		return target;
	}

	public String getDate() {
		return date;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(new String[]{Integer.toString(id), fromRecipient, sum, serviceName, target, date});
	}

	public static final Parcelable.Creator<InvoiceObject> CREATOR
			= new Parcelable.Creator<InvoiceObject>() {
		public InvoiceObject createFromParcel(Parcel in) {
			return new InvoiceObject(in);
		}

		public InvoiceObject[] newArray(int size) {
			return new InvoiceObject[size];
		}
	};

	private InvoiceObject(Parcel in) {
		String[] data = new String[6];
		in.readStringArray(data);
		this.id = Integer.parseInt(data[0]);
		this.fromRecipient = data[1];
		this.sum = data[2];
		this.serviceName = data[3];
		this.target = data[4];
		this.date = data[5];
	}
}
