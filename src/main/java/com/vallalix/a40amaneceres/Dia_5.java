/*
 * Shows the day-5 screen with one checkbox backed by the "D5" flag in the private "prefs40"
 * preferences. The view restores the box from that flag, and each click writes the new state back.
 * Checking it also sets the shared "dia" key to 6, overwriting any earlier day's value.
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

public class Dia_5 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_5() {
        // Required empty public constructor
    }

    /**
     * Arguments are stored in a bundle so they persist if the system recreates the fragment.
     */
    public static Dia_5 newInstance(String param1, String param2) {
        Dia_5 fragment = new Dia_5();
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
        View view = inflater.inflate(R.layout.fragment_dia_5, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        // One editor is kept for all clicks on this view; apply commits to memory immediately and
        // to disk asynchronously.
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD5 = view.findViewById(R.id.checkBoxD5);
        // Absent key means false; setChecked does not call the click listener, so restoring causes
        // no write.
        checkBoxD5.setChecked(sharedPreferences.getBoolean("D5",false));

        checkBoxD5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs the CheckBox has toggled, so isChecked is the new
                // state.
                if(checkBoxD5.isChecked()){
                    prefeditor.putBoolean("D5",true);
                    // Example: checking day 5 gives "dia" the value 6.
                    prefeditor.putInt("dia",6);
                    prefeditor.apply();
                }else{
                    // Unchecking touches only "D5"; "dia" is left as it was.
                    prefeditor.putBoolean("D5",false);
                    prefeditor.apply();
                }
            }
        });
        // Repeated on each view creation, so the newest day fragment's string is the one handed
        // over.
        MainActivity.setSharethis(getResources().getString(R.string.D5));
        return view;
    }
}
