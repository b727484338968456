/*
 * List adapter for a simple text picker that colours the selected option blue and every other
 * option black.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;

public final class ThemedStringAdapter extends ArrayAdapter {
    // The following fields are set by the constructor
    public final Context context;
    public final String[] items;
    public final String selectedValue;

    public ThemedStringAdapter(
            WindowPlayerService service,
            WindowPlayerService service2,
            String[] values,
            String selectedValue
    ){
        // The first service is the ArrayAdapter's context; the second is kept for inflating rows
        // and looking up colours.
        super(service, R.layout.dialog_simple_text);
        this.context=service2;
        this.items=values;
        this.selectedValue=selectedValue;
    }

    @Override
    public final View getView(
            int position,
            View convertView,
            ViewGroup parent
    ) {
        Context ctx = context;

        // A row is inflated only when no recycled view is given; every row gets its colour and
        // text set again each time, so nothing carries over between positions.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.dialog_simple_text, (ViewGroup)null);
        }

        // The highlight check reads items[position], but the text shown comes from
        // getItem(position), so both sources must hold the same entries in the same order.
        String item = items[position];
        TextView textOptionView = (TextView)convertView.findViewById(R.id.tv);

        // "auto" counts as selected when no value is selected
        if(!item.equals(selectedValue) && (selectedValue!=null || !item.equals("auto"))){
            textOptionView.setTextColor(ctx.getResources().getColor(R.color.black));
        }else{
            textOptionView.setTextColor(ctx.getResources().getColor(R.color.blue));
        }

        CharSequence text = (CharSequence)getItem(position);
        textOptionView.setText(text);
        return convertView;
    }

}
