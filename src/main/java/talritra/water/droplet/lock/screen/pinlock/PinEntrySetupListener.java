package talritra.water.droplet.lock.screen.pinlock;

/**
 * An interface for getting notified about the results of the pin set-up process.
 */
public interface PinEntrySetupListener {

  /**
   * Called when the user has entered the first pin code.
   *
   * @param pin Entered pin
   */
  void onPinSet(String pin);

  /**
   * Called when the user has confirmed the pin code.
   *
   * @param pin Entered pin
   */
  void onPinConfirmed(String pin);

  /**
   * Called in case the user has wrongly confirmed the pin code.
   */
  void onPinMismatch();

  /**
   * Called after the user has entered a pin code.
   *
   * @param pin Entered pin
   */
  void onPinEntered(String pin);
}
