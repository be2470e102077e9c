/*
 * Shows the day-4 screen: one checkbox whose state is kept in the private "prefs40" preferences
 * under "D4". onCreateView inflates the layout, restores the box from the stored flag and attaches
 * a listener that writes it back. Checking the box also stores 5 under "dia", a key the other day
 * fragments write too.
 */
package com.vallalix.a40amaneceres;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

public class Dia_4 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_4() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static Dia_4 newInstance(String param1, String param2) {
        Dia_4 fragment = new Dia_4();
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
        View view = inflater.inflate(R.layout.fragment_dia_4, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        // One editor serves every click on this view; each apply updates memory at once and disk
        // in the background.
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD4 = view.findViewById(R.id.checkBoxD4);
        // A missing key gives false, so a fresh install shows the box unchecked; setChecked does
        // not fire the click listener, so restoring writes nothing.
        checkBoxD4.setChecked(sharedPreferences.getBoolean("D4",false));

        checkBoxD4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox toggles before onClick runs, so isChecked gives the new state.
                if(checkBoxD4.isChecked()){
                    prefeditor.putBoolean("D4",true);
                    prefeditor.putInt("dia",5);
                    prefeditor.apply();
                }else{
                    // Unchecking clears only the flag; "dia" keeps the last value written.
                    prefeditor.putBoolean("D4",false);
                    prefeditor.apply();
                }
            }
        });
        // Runs on every view creation, so the latest day fragment's string is the one passed on.
        MainActivity.setSharethis(getResources().getString(R.string.D4));
        return view;
    }
}
