/*
 * Wraps the engine's static AudioManager so callers play the game's sounds through named methods.
 * Creating an instance preloads the effects, after which each play method starts one raw resource,
 * as an effect or, for the background track, as background music.
 */
package com.peldara.maker.nuttyapps.handlers;

import com.peldara.maker.nuttyapps.R;
import com.wiyun.engine.sound.AudioManager;

public class SoundsHandler {

    public SoundsHandler() {
        preLoadSoundEffects();
    }

    /**
     * Called from the constructor, so creating the handler is enough to load these eight resources
     * before any play method runs. Every call passes the same second argument.
     */
    public void preLoadSoundEffects() {

        AudioManager.preloadEffect(R.raw.background_final, 2);
        AudioManager.preloadEffect(R.raw.milk_pour, 2);
        AudioManager.preloadEffect(R.raw.milkshake_pour_effect, 2);
        AudioManager.preloadEffect(R.raw.sip, 2);
        AudioManager.preloadEffect(R.raw.eat_munch, 2);
        AudioManager.preloadEffect(R.raw.ice_cube_fall, 2);
        AudioManager.preloadEffect(R.raw.mixer_final, 2);
        AudioManager.preloadEffect(R.raw.btn_click, 2);
    }

    /**
     * Stops any current background music before starting this track, so a repeated call restarts
     * it.
     */
    public void playBackgroundFinalSound() {
        AudioManager.stopBackgroundMusic();
        AudioManager.playBackgroundMusic(R.raw.background_final);
    }

    public void playFlavorGrindingSound() {
        // Each effect method is a single call with no state kept in this class.
        AudioManager.playEffect(R.raw.mixer_final);
    }

    public void playMilkPouringSound() {
        AudioManager.playEffect(R.raw.milk_pour);
    }

    public void playSugarPouringSound() {
        AudioManager.playEffect(R.raw.sugar_fall);
    }

    public void playMilkShakePouringSound() {
        AudioManager.playEffect(R.raw.milkshake_pour_effect);
    }

    public void playIcePouringSound() {
        AudioManager.playEffect(R.raw.ice_cube_fall);
    }

    public void playButtonClickSound() {
        AudioManager.playEffect(R.raw.btn_click);
    }

    public void playSipSound() {
        AudioManager.playEffect(R.raw.sip);
    }

    public void playEatMunchSound() {
        AudioManager.playEffect(R.raw.eat_munch);
    }
}
