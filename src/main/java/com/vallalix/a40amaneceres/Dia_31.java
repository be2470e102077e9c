/*
 * Shows day 31's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-31 string to MainActivity.setSharethis.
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
 * Fragment for day 31: the checkbox records "D31" in "prefs40" and, when ticked, sets "dia" to 32.
 */
public class Dia_31 extends Fragment {
    public Dia_31() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_31, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD31 = view.findViewById(R.id.checkBoxD31);
        // A missing "D31" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD31.setChecked(sharedPreferences.getBoolean("D31",false));

        checkBoxD31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD31.isChecked()){
                    prefeditor.putBoolean("D31",true);
                    prefeditor.putInt("dia",32);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D31" false and
                    // "dia" left at 32.
                    prefeditor.putBoolean("D31",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D31));
        return view;
    }
}
