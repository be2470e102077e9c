/*
 * Shows the page for day 17 with a checkbox that marks it as read. The state is kept in "prefs40"
 * under "D17". Checking it also writes 18 into "dia", the day AlarmReceiver reads for its next
 * notification, while unchecking clears only the flag. Unlike its neighbours, it also re-enables
 * the toolbar's share item when that item's view exists. It then sets day 17's text as the share
 * text.
 */
package com.vallalix.a40amaneceres;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public class Dia_17 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_17() {
        // Required empty public constructor
    }

    public static Dia_17 newInstance(String param1, String param2) {
        Dia_17 fragment = new Dia_17();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dia_17, container, false);

        // These preferences are shared with the alarm and boot receivers.
        SharedPreferences datoRecu = getActivity().getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = datoRecu.edit();

        final  CheckBox checkBoxD17 = view.findViewById(R.id.checkBoxD17);
        // The box is unchecked by default; setChecked does not fire the click listener.
        checkBoxD17.setChecked(datoRecu.getBoolean("D17", false));

        checkBoxD17.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box has already toggled when this runs, so isChecked gives the new state.
                if(checkBoxD17.isChecked()) {

                    prefeditor.putBoolean("D17", true);
                    // Set outright: checking day 17 after dia reached 25 moves it back to 18.
                    prefeditor.putInt("dia",18);
                    prefeditor.apply();

                }else{
                    prefeditor.putBoolean("D17", false);
                    // Unchecking does not change dia.
                    prefeditor.apply();
                }

            }
        });

        // The share item's view exists only once the options menu shows in the toolbar; when this
        // page opens at launch (from its notification) there is none yet to enable.
        Toolbar myToolbar = getActivity().findViewById(R.id.toolbar);
        // The search runs inside the activity's toolbar, so it finds only a share item placed
        // there as a view.
        View shareButton = myToolbar.findViewById(R.id.action_share);
        if (shareButton != null) {
            shareButton.setEnabled(true);
        }

        // Overwrites MainActivity's static share text; the page whose view was built last wins.
        MainActivity.setSharethis(getResources().getString(R.string.D17));
        return view;
    }


}
