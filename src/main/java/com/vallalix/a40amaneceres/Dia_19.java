/*
 * Shows day 19's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-19 string to MainActivity.setSharethis.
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
 * Fragment for day 19: the checkbox records "D19" in "prefs40" and, when ticked, sets "dia" to 20.
 */
public class Dia_19 extends Fragment {
    public Dia_19() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_19, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD19 = view.findViewById(R.id.checkBoxD19);
        // A missing "D19" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD19.setChecked(sharedPreferences.getBoolean("D19",false));

        checkBoxD19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD19.isChecked()){
                    prefeditor.putBoolean("D19",true);
                    prefeditor.putInt("dia",20);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D19" false and
                    // "dia" left at 20.
                    prefeditor.putBoolean("D19",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D19));
        return view;
    }
}
