/*
 * Shows the day-40 screen, a checkbox kept in the private "prefs40" preferences under "D40",
 * restored when the view is built and written back on each click. Checking it stores 41 under
 * "dia" and also turns off the BootReceiver component through the PackageManager. Unchecking only
 * clears the flag.
 */
package com.vallalix.a40amaneceres;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

public class Dia_40 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_40() {
        // Required empty public constructor
    }

    /**
     * The two strings are put into the argument bundle, which survives the system recreating the
     * fragment.
     */
    public static Dia_40 newInstance(String param1, String param2) {
        Dia_40 fragment = new Dia_40();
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
        View view = inflater.inflate(R.layout.fragment_dia_40, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        // This single editor is reused by every click; apply updates memory at once and writes to
        // disk in the background.
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD40 = view.findViewById(R.id.checkBoxD40);
        // Defaults to false when the key is absent; setChecked does not trigger the click
        // listener, so nothing is written here.
        checkBoxD40.setChecked(sharedPreferences.getBoolean("D40",false));

        checkBoxD40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already toggled when onClick runs, so isChecked reports the state
                // just chosen.
                if(checkBoxD40.isChecked()){
                    prefeditor.putBoolean("D40",true);
                    // Example: finishing day 40 leaves "dia" at 41, one past this day.
                    prefeditor.putInt("dia",41);
                    prefeditor.apply();

                    // Last day done: stop reacting to boot events
                    ComponentName receiverCN = new ComponentName(getContext(), BootReceiver.class);
                    // getContext is read inside the listener, so the fragment must still be
                    // attached when the click arrives.
                    PackageManager packageManager = getContext().getPackageManager();
                    // DONT_KILL_APP changes the component state without stopping the running app
                    // process.
                    packageManager.setComponentEnabledSetting(receiverCN,    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);

                }else{
                    // Only this branch runs on uncheck, so the receiver stays disabled and "dia"
                    // keeps 41.
                    prefeditor.putBoolean("D40",false);
                    prefeditor.apply();
                }
            }
        });
        // Called on each view creation, so the most recently built day fragment sets the value.
        MainActivity.setSharethis(getResources().getString(R.string.D40));
        return view;
    }
}
