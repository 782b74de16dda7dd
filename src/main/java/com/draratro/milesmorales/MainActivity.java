/*
 * Empty activity that gets all its behavior from AppCompatActivity.
 */
package com.draratro.milesmorales;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
