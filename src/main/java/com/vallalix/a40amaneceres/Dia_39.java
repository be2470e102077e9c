/*
 * Shows this day's page and keeps its checkbox in step with the stored flag, reading it on
 * creation and writing it on each click. A tick also sets the day counter to the following day,
 * while an untick touches only the flag. MainActivity receives the day's text for sharing.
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

/**
 * Fragment for day 39: the checkbox records "D39" in "prefs40" and, when ticked, sets "dia" to 40.
 */
public class Dia_39 extends Fragment {
    public Dia_39() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_39, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        // The editor outlives this method through the listener, which reuses it on every click;
        // apply() saves asynchronously.
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD39 = view.findViewById(R.id.checkBoxD39);
        checkBoxD39.setChecked(sharedPreferences.getBoolean("D39",false));

        checkBoxD39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reflects the state after the click's toggle, not before it.
                if(checkBoxD39.isChecked()){
                    prefeditor.putBoolean("D39",true);
                    prefeditor.putInt("dia",40);
                    prefeditor.apply();
                }else{
                    prefeditor.putBoolean("D39",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D39));
        return view;
    }
}
