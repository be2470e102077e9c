/*
 * Shows day 30's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-30 string to MainActivity.setSharethis.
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
 * Fragment for day 30: the checkbox records "D30" in "prefs40" and, when ticked, sets "dia" to 31.
 */
public class Dia_30 extends Fragment {
    public Dia_30() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_30, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD30 = view.findViewById(R.id.checkBoxD30);
        // A missing "D30" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD30.setChecked(sharedPreferences.getBoolean("D30",false));

        checkBoxD30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD30.isChecked()){
                    prefeditor.putBoolean("D30",true);
                    prefeditor.putInt("dia",31);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D30" false and
                    // "dia" left at 31.
                    prefeditor.putBoolean("D30",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D30));
        return view;
    }
}
