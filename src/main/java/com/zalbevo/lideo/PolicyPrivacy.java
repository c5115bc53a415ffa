/*
 * Shows the app's privacy policy as formatted HTML in a single TextView, with its embedded link
 * made clickable.
 */
package com.zalbevo.lideo;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PolicyPrivacy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_privacy);


        // The TextView is looked up in activity_policy_privacy, so that layout must contain the
        // edittexpriva id or findViewById returns null.
        TextView texto = findViewById(R.id.edittexpriva);
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks; the explicit br
        // tags add the larger gaps between sections.
        texto.setText(Html.fromHtml("<h2>Video Player by Jane Sample - Privacy policy</h2> <br>" +
                "<p>Please read this privacy policy carefully. By  using the \"Video Player\" app you agree to  be bound by the terms and conditions  described herein and all terms and  conditions incorporated by reference. If  you do not agree to all of the terms and conditions set forth below, you may not use  this app.</p><br>" +
                "<p><b>What information we collect</b></p><br>" +
                "<p>Some information may be collected by AdMob for advertising purposes (<a href=\"https://policies.google.com/technologies/partner-sites?hl=en\">Google Privacy & Terms</a>).</p><br><b>The following permissions are required in the application:</b></p><br><br><br>" +
                "<p><b>Photos and Videos </b> are needed to read the Videos and be able to play them. </p><br>" +
                "<p><b>Notifications  </b> required to play in the background (only newer versions of Android). </p><br><br><br>" +
                  "<p><b>Contact</b></p><br>" +
                "<p>To contact us please use email: contact@mail.example</p>", Html.FROM_HTML_MODE_COMPACT));

        // Without LinkMovementMethod the anchor in the text shows as a link but does not respond
        // to taps.
        texto.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
