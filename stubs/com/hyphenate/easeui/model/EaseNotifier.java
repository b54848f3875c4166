// Stand-in for EaseIMKit: the new-message notifier. No sound or vibration is made here.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    /**
     * Empty here; EaseIMKit's notifier vibrates and plays a tone.
     */
    public void vibrateAndPlayTone(EMMessage message) {
    }
}
