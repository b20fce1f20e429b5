/*
 * A calculator screen: onCreate adds one button per character of the key string to the grid, and
 * every press goes to onKey, which edits the display text. On "=", the text is copied into the
 * expression field with index at 0 and parsed by recursive descent: sum handles + and -, product
 * handles * and /, and number reads one literal. All three advance the shared index, so they must
 * only run after onKey has reset it.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.gate.R;

import java.text.DecimalFormat;

/**
 * A calculator for working out answers during a test: numbers with + - * /, where * and / go
 * before + and -. "=" shows the result (or "Error"), "C" clears.
 */
public class CalculatorActivity extends AppCompatActivity {
    private TextView tvDisplay;
    private String expression;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        tvDisplay = findViewById(R.id.tvDisplay);
        GridLayout glKeys = findViewById(R.id.glKeys);
        // Each character is both the button label and the key onKey receives.
        for (char key : "789/456*123-.0C+=".toCharArray()) {
            Button button = new Button(this);
            button.setText(String.valueOf(key));
            button.setMinWidth(0);
            button.setOnClickListener(v -> onKey(key));
            // Each column takes a quarter of the width.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 with column weight 1 lets the weights split the row instead of the labels;
            // setMinWidth(0) keeps the default minimum from overriding that.
            params.width = 0;
            glKeys.addView(button, params);
        }
    }

    private void onKey(char key) {
        String text = tvDisplay.getText().toString();
        if (key == 'C') {
            tvDisplay.setText("");
        } else if (key == '=') {
            try {
                expression = text;
                index = 0;
                // Up to ten decimals, with no trailing zeros: "7/2" shows 3.5. A malformed text
                // such as "2+" or "1..2" makes parseDouble throw, and an empty display does too,
                // so each shows Error.
                tvDisplay.setText(new DecimalFormat("0.##########").format(sum()));
            } catch (NumberFormatException e) {
                tvDisplay.setText("Error");
            }
        } else {
            // After Error a key starts a new text; after a result it is appended, so the result
            // can be calculated on.
            tvDisplay.setText(text.equals("Error") ? String.valueOf(key) : text + key);
        }
    }

    private double sum() {
        double value = product();
        // Operators apply left to right: "8-2-1" gives 5. For "2+3*4", product returns 2, '+' is
        // taken, then product returns 12, giving 14.
        while (index < expression.length() && "+-".indexOf(expression.charAt(index)) >= 0) {
            char operator = expression.charAt(index++);
            value = operator == '+' ? value + product() : value - product();
        }
        return value;
    }

    private double product() {
        double value = number();
        while (index < expression.length() && "*/".indexOf(expression.charAt(index)) >= 0) {
            char operator = expression.charAt(index++);
            value = operator == '*' ? value * number() : value / number();
        }
        return value;
    }

    /** A number with an optional minus sign, such as -2.5. */
    private double number() {
        int start = index;
        // The minus lets a negative operand follow an operator: "2*-3" gives -6.
        if (index < expression.length() && expression.charAt(index) == '-') {
            index++;
        }
        while (index < expression.length() && "0123456789.".indexOf(expression.charAt(index)) >= 0) {
            index++;
        }
        return Double.parseDouble(expression.substring(start, index));
    }
}
