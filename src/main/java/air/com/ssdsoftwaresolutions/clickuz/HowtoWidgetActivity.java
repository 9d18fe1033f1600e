/*
 * Shows the widget how-to screen and picks one of two instruction strings from the shared
 * Consts.API_VER: above 10 it uses htw_instruction2, at 10 or below htw_instruction1.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;

import android.os.Bundle;
import android.widget.TextView;

public class HowtoWidgetActivity extends CustomSubActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_widget_layout);
        TextView instraction_txt = (TextView) this.findViewById(R.id.htw_instruction);
        if(Consts.API_VER > 10){
            instraction_txt.setText(R.string.htw_instruction2);
        }else{
            instraction_txt.setText(R.string.htw_instruction1);
        }
    }

}
