/*
 * Shows day 3's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-3 string to MainActivity.setSharethis.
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
 * Fragment for day 3: the checkbox records "D3" in "prefs40" and, when ticked, sets "dia" to 4.
 */
public class Dia_3 extends Fragment {
    public Dia_3() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_3, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD3 = view.findViewById(R.id.checkBoxD3);
        // A missing "D3" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD3.setChecked(sharedPreferences.getBoolean("D3",false));

        checkBoxD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD3.isChecked()){
                    prefeditor.putBoolean("D3",true);
                    prefeditor.putInt("dia",4);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D3" false and
                    // "dia" left at 4.
                    prefeditor.putBoolean("D3",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D3));
        return view;
    }
}
