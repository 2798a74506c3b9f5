/*
 * Shows the title layout and, when its play button is clicked, starts GameActivity with an
 * explicit intent built from the clicked view's context.
 */
package com.games.lexso.sixhandedeuchre;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * The launcher: the title screen, whose play button opens the game.
 */
public class TitleActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the play button lookup returns null and
        // setting its listener throws.
        setContentView(R.layout.activity_title);

        findViewById(R.id.playbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), GameActivity.class));
            }
        });
    }
}
