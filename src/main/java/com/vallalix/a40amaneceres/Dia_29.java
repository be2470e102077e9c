/*
 * Shows day 29's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-29 string to MainActivity.setSharethis.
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
 * Fragment for day 29: the checkbox records "D29" in "prefs40" and, when ticked, sets "dia" to 30.
 */
public class Dia_29 extends Fragment {
    public Dia_29() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_29, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD29 = view.findViewById(R.id.checkBoxD29);
        // A missing "D29" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD29.setChecked(sharedPreferences.getBoolean("D29",false));

        checkBoxD29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD29.isChecked()){
                    prefeditor.putBoolean("D29",true);
                    prefeditor.putInt("dia",30);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D29" false and
                    // "dia" left at 30.
                    prefeditor.putBoolean("D29",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D29));
        return view;
    }
}
