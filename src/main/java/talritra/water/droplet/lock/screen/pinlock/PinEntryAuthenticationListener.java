package talritra.water.droplet.lock.screen.pinlock;

/**
 * An interface for getting notified about pin authentication results.
 */
public interface PinEntryAuthenticationListener {

  /**
   * Called when the user has entered a correct pin.
   */
  void onPinCorrect();

  /**
   * Called when the user has entered a wrong pin.
   */
  void onPinWrong();
}
