/*
 * Describes one biometric-prompt authenticator to the shared authenticator framework by overriding
 * its hooks with fixed metadata and by building the intents that start its screens.
 * getActivityIntent always targets the launch activity, while getActivityUiIntent first tries an
 * app-supplied activity class named in a string resource and falls back to the built-in prompt
 * activity. Every intent it builds carries the value of getAaid under the "INTENT_KEY_AAID" extra,
 * so the started activity can tell which authenticator launched it.
 */
package com.mirinix.hyprandroidfingerprintframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptLaunchActivity;

import java.util.Collections;
import java.util.List;

public class BiometricPromptFbAuthenticator extends HyprBaseAuthenticator {

    /**
     * Built from the runtime class, so a subclass gets a tag with its own simple name.
     */
    private final String logTag = "HYPR_FP_" + this.getClass().getSimpleName();
    /**
     * Pinned so the serialized form keeps the same version ID when this class is recompiled.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Holds no state: every value below is a constant or is derived from one.
     */
    public BiometricPromptFbAuthenticator() {}

    @Override
    public Intent getActivityIntent(HyprBaseActivity hyprBaseActivity) {
        // Explicit intent, so it resolves only to the launch activity class, whatever intent
        // filters are declared.
        Intent kickOffActivityIntent = new Intent(hyprBaseActivity, HyprBiometricPromptLaunchActivity.class);
        kickOffActivityIntent.putExtra("INTENT_KEY_AAID", this.getAaid());

        return kickOffActivityIntent;
    }

    @Override
    public Intent getActivityUiIntent(HyprBaseActivity hyprBaseActivity) {

        // Starts as null so that a null resource value reaches Class.forName and is handled by the
        // NullPointerException branch.
        String targetClassName = null;

        try {
            // If the app provides an override class for this authenticator's customizable UI activity
            // to the BIO authenticator, then we use the override class name.
            targetClassName = hyprBaseActivity.getString(R.string.hypr_biometricprompt_activity_class_override);
            App.isShowDebug(hyprBaseActivity, 18L);

            // try the override class name, should throw ClassNotFoundException if not found
            Class.forName(targetClassName);

            // custom override, app provides the classname in app string resource,
            // and the override class includes a separate UI layout file.
            Intent aaidSpecificIntent = new Intent();
            // setClassName with a Context takes the package from that context, so the override
            // class must be reachable under the app's own package.
            aaidSpecificIntent.setClassName(hyprBaseActivity, targetClassName);
            aaidSpecificIntent.putExtra("INTENT_KEY_AAID", this.getAaid());

            return aaidSpecificIntent;
        } catch (NullPointerException | ClassNotFoundException e) {
            if (App.isShowDebug(hyprBaseActivity, 18L)) {
                hyprBaseActivity.getString(R.string.hypr_biometricprompt_activity_class_override);
            }
        }

        // no usable custom Activity, use the default Activity for self BIO authenticator
        Intent kickOffActivityIntent = new Intent(hyprBaseActivity, HyprBiometricPromptActivity.class);
        // Reached only when the override lookup above threw, so both paths hand the receiving
        // activity the same AAID extra.
        kickOffActivityIntent.putExtra("INTENT_KEY_AAID", this.getAaid());

        return kickOffActivityIntent;
    }

    @Override
    public String getAaid() {
        // Constant, and also copied into every intent this class builds.
        return "0045#0052";
    }

    @Override
    public String getTitle() {
        return "HYPR Biometric Prompt";
    }

    @Override
    public String getDescription() {
        // Derived from getTitle and getAaid, so changing either one changes this text as well.
        return this.getTitle() + " - Native Authenticator Full Basic " + this.getAaid();
    }

    @Override
    public short getIndex() {
        return 0x1;
    }

    @Override
    public int getUserVerification() {
        return 2;
    }

    /**
     * Both the singleton list and its unmodifiable wrapper reject changes, so a caller that tries
     * to add or remove an element gets UnsupportedOperationException.
     */
    @Override
    public List<Short> getAttestationTypes() {
        // Return a list containing only the basic key attestation type
        return Collections.unmodifiableList(Collections.singletonList((short) 15879));
    }

    @Override
    public String getIcon() {
        // Returned as an inline data URI holding base64 PNG data, so callers can show the icon
        // without loading any app resource.
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAHYAAAC8CAYAAACt1FrDAAAAAXNSR0IArs4c6QAAAERlWElmTU0AKgAAAAgAAYdpAAQAAAABAAAAGgAAAAAAA6ABAAMAAAABAAEAAKACAAQAAAABAAAAdqADAAQAAAABAAAAvAAAAABVU+NjAAAPnklEQVR4Ae1dDbAWVRm+iPwIIooIoSRKRIWpoSZaKJcwJqCRhlKnZBJtoshimkyxjCatzMoJZ0z7UyfCrLQasiCUS9aM/AgShCIUTFwMRUSFkN+Q6nm4d+893/ne/fbs/37fvu/Mc7/d9/zu8+zZPefs2b1NTWoNyUCXgKPqjfBmYAhwChAUH1FKa4dx5NuBDcAK4H9A4WwganQfsBdgBRXhOHgenN0AHAsUxiahJrsAFTM+B2vB4+AiKDsFlfiPiproSd0KPk8HcrNhKPl1QFtq8hwsBa9ds1TW7Ay1oOBxQuG74fszsA6g6GoyA8fBfXE7pHvrTITdLSdNzzsKWUstdRn87EipuTMwBlFfAWw+2aHq5p5NMjG/L1RkG3y9ksm+dLlcKvBJocdnzcQmoSKfyLoSDVbeowKnd2Z5jN2FCvDs0ktwPBWmC7wujJele+pjEHWAEP01+HYIfnW5M/CcEDWzxkJhOW1o207bofuhGZA4lLgOnbFLAgqr1oAMqLANKCoPSYVVYRuUgQY9LGnqK+9DnYQKjATSqBsfQy4CngUa3t6GI7SnvzbmdNTSDJhdt7j7fCA+MYPjy5XXIt1jTwDZn8mAcF4JvphBObkWUSRhzSdNuZLSCIUXSdh/g9B7MyD1DZSR6ZxtBsdUVUQaHZSqQkI4Pou4fwS08xSCNClq0YRlHRe0Q6qv+hwZKNKl2LHKGs2FARXWhaU6jFPES3Ed0ihWmctjbrVC6MvMch1IZ3aUJStIL8UNKrgKq8I2KAMNeljaYlXYBmWgQY9LW6wK26AMNOhhaYtVYRuUgQY9LF4BvxPBaUTeewtpKmx0WR5D0peiJ083pQobnV9yx7FsIU2FjSZLXyTjKsVB0ZKnn0qa2E6/1PougWud+H9h+VtY0xYbThq+CfAU4CfqwwgrxH1XhXUX9kuIyrlhXoZt43TjLQDHuIXpKfPs41yoiY3YV+tkoAc2TX7Mbf5jI7bkMMZOFyczzHy4fVeYTGrF1XtsLXaCw/hlUo5nwzQEPtudC4wDUjVtscH09kQUu3XxkitdloNymyPkxbz3AdLqx6D8fMNVWF9qOgKkS/HBjlD3jVmIap8g3Ofcc9jLeWCpKmwgRUdXStiChBX2GhRj5+HtTwuuQvgYKmwwZ3FbLNccs1V6Qpq/bMWpmAobTGscYXnf5P3TFNPbTqwXLB2CCiuxUumLKuw7kA3fDvCENH8fgl9a/VhZcow9FTaYvCjCnoZstwKmmN724/Cn+gBBx7HBovrFIHdf8wuE/wrgdCF8NXx8UM97bqqmLTaYXqnFeq0vzO8mFDUguLj4MXSuOD6Hrjnw4QCXq77smiBOPBU2Dnvuafcg6gRgi3uSeDFV2Hj8uaTmoje+EL3WJXJScbTz5MYk1xLf6ha1KtYyeJ6o8mbg0M5TBiRnXYReirNmPKPyVNiMiM66GBU2a8YzKk+FzYjorItRYbNmPKPydLiTHtF8645v4Jm2HzsrTUea2zrcSYfdXHnVS3E6ouaeqwqbuwTpVECFTYfX3HNVYXOXIJ0KqLDp8Jp7rips7hKkUwEVNh1ec8+13oTlF1l+ADwL8C23J4EvAF0BNYuBXAfSVl1q7b4bgVwvJC0e48Pson32Llde66XFcnruQYAtVrKL4fy2FFBWX70IyzVDwwNEmoHwQn3PMKC+qQbXi7AXWCw8gH0uxt5s+HksI439Um/Wi7CSSLzXqvkwUC/CPm3V/zrs/wsYZvj5gY81xn6pN+tF2PlQid97qGUcBr1eK0KZwupF2AMQZSqw00ec5fDP8gkrpbtehKU4q4CzgB8C6wG+NrEUuAG4BNgHqBkMDMa2Pejny7pq8RgYjeQ2r3yFMhNji5Xe/uoH/8BMatC4hYwQDm2H4EvFRWH5vSJzPOgV9EFvQ38jMSDx91yknGIkugdp7cvGNvh6xcizzEkvFfgkv3w/NlMbhdJsYbnPyXW9JIeTYgyivwLYfD4PX6rfnTCraX61pAUB0vf9dsP/BPAMwMqqyQzwQQUfRhDHClFmwne34E/dxVkcDvDtM03343PCYVmuz4ynoALsTKmYyXHQCj75wCJ3m4Qa7AJU3Pgc8PMEnCcojLHDdB+wF1CBw3PAjhJnxKR7Ldzpm9l5kkrrDWczcAbQHwiKjyilNX6QazuwAVgBsEGoKQPJMvB/dQ5K3XNG6HcAAAAASUVORK5CYII=";
    }
}
