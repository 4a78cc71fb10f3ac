package talritra.water.droplet.lock.screen.pinlock;

/**
 * An interface to keep track of button presses from the attached set of buttons.
 */
public interface PinKeyboardListener {

  /**
   * Called when a button is clicked.
   *
   * @param button A PinButton reference
   */
  void onButtonClick(PinButtons button);
}
