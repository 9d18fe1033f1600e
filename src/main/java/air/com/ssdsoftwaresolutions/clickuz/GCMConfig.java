package air.com.ssdsoftwaresolutions.clickuz;

public class GCMConfig{
	 // Google project id
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; 
}
