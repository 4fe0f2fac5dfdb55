/*
 * Takes two names, joins them around the word love, counts each distinct character in order of
 * first appearance, and folds that count list pairwise from both ends until one number remains.
 * calculate checks the inputs, countLetters builds the counts, reduceCounts folds them
 * recursively, and openResult sends both names and the number to ResultActivity. Views are bound
 * in onCreate after setContentView, before any click can start a calculation.
 */
package com.ixberel.lovecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixberel.lovecalculator.activity.BaseAdActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseAdActivity implements View.OnClickListener {

    private EditText yourNameInput, partnerNameInput;
    private RadioGroup yourGenderGroup, partnerGenderGroup;
    private RadioButton yourMaleButton, yourFemaleButton, partnerMaleButton, partnerFemaleButton;
    private ImageView calculateButton;

    private void openResult(Integer percentage) {
        Intent intent = new Intent(HomeActivity.this, ResultActivity.class);
        // Dots are stripped but the name is not trimmed here, unlike the trimmed copy used for
        // counting; ResultActivity reads these same three extra keys.
        intent.putExtra("first_name", yourNameInput.getText().toString().replace(".", ""));
        intent.putExtra("second_name", partnerNameInput.getText().toString().replace(".", ""));
        intent.putExtra("percentage", percentage);
        startActivity(intent);
    }

    private void countLetters(String firstName, String secondName) {

        // Spaces and other characters count like letters and only dots are dropped; lowercasing
        // makes A and a one entry.
        String totalName = firstName.replace(".", "") + "love" + secondName.replace(".", "");
        totalName = totalName.toLowerCase();

        List<String> letterList = new ArrayList<>();
        List<Integer> countList = new ArrayList<>();

        for (int i = 0; i < totalName.length(); i++) {
            try {
                String singleLetter = totalName.charAt(i) + "";
                boolean alreadyAdded = false;
                // letterList and countList stay index-aligned, in order of first appearance.
                for (String s : letterList) {
                    if (s.equalsIgnoreCase(singleLetter)) {
                        alreadyAdded = true;
                    }
                }
                if (!alreadyAdded) {
                    letterList.add(singleLetter);
                    int count = countOccurrences(singleLetter, totalName);
                    countList.add(count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Always true, since the four letters of love are present for any input.
        if (countList.size() > 0) {
            reduceCounts(countList);
        }
    }

    /**
     * Each pass adds the i-th entry to its mirror from the end. For example ab and c give ablovec,
     * seven counts of 1, which fold to [2,2,2,1], then [3,4], then [7]. Every pass keeps the
     * total, so the final value equals the length of the combined string.
     */
    private void reduceCounts(List<Integer> countList) {

        List<Integer> arrayList = new ArrayList<>();

        if (countList.size() % 2 == 0) {
            //List Size is EVEN
            for (int i = 0; i < countList.size() / 2; i++) {
                try {
                    int first = countList.get(i);
                    int second = countList.get(countList.size() - (i + 1));
                    arrayList.add(first + second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //List Size is ODD
            for (int i = 0; i < countList.size() / 2; i++) {
                try {
                    int first = countList.get(i);
                    int second = countList.get((countList.size() - (i + 1)));
                    arrayList.add(first + second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The middle entry goes to the end of the new list, not its middle, which shifts the
            // pairing in the next pass.
            arrayList.add(countList.get(countList.size() / 2));
        }

        for (Integer count : arrayList) {
            Log.d("DAM Arr", count + "");
        }

        // Each pass leaves ceil(n/2) entries, so the recursion ends once one remains, and that
        // value is sent on.
        if (arrayList.size() > 1) {
            reduceCounts(arrayList);
        } else {
            Log.d("DAM", arrayList.get(0) + "");
            openResult(arrayList.get(0));
        }

    }

    /**
     * Scans the whole string case-insensitively, so each distinct character costs one full pass.
     */
    private int countOccurrences(String character, String totalName) {
        int occurrence = 0;
        for (int i = 0; i < totalName.length(); i++) {
            String singleLetter = totalName.charAt(i) + "";
            if (singleLetter.equalsIgnoreCase(character)) {
                occurrence++;
            }
        }
        return occurrence;
    }

    private void bindViews() {

        yourGenderGroup = (RadioGroup) findViewById(R.id.radio_group1);
        partnerGenderGroup = (RadioGroup) findViewById(R.id.radio_group2);

        yourNameInput = (EditText) findViewById(R.id.et_yName);
        partnerNameInput = (EditText) findViewById(R.id.et_pName);
        yourMaleButton = (RadioButton) findViewById(R.id.r_male1);
        yourFemaleButton = (RadioButton) findViewById(R.id.r_female1);
        partnerMaleButton = (RadioButton) findViewById(R.id.r_male2);
        partnerFemaleButton = (RadioButton) findViewById(R.id.r_female2);

        calculateButton = (ImageView) findViewById(R.id.imageView2);
        calculateButton.setOnClickListener(this);
    }

    private boolean calculate() {
        boolean isValid = false;
        String firstName = yourNameInput.getText().toString().trim();
        String secondName = partnerNameInput.getText().toString().trim();
        // Trimming first makes blank-only input count as empty; the first empty field gets the
        // error and focus, and counting runs only when both are filled.
        if (TextUtils.isEmpty(firstName)) {
            yourNameInput.setError("Please fill Your Name");
            yourNameInput.requestFocus();
        } else if (TextUtils.isEmpty(secondName)) {
            partnerNameInput.setError("Please fill Your Partner Name");
            partnerNameInput.requestFocus();
        } else {
            countLetters(firstName, secondName);
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView2:
                calculate();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds while the base onCreate runs.
        alwaysShowInterstitial = true;
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_home);

        // Must follow setContentView, since the lookups need the inflated layout and this also
        // wires the click listener.
        bindViews();

    }

}
