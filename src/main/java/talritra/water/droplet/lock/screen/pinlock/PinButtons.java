/*
 * Identifies each key on the pin pad: ten digits, a dot and delete.
 */
package talritra.water.droplet.lock.screen.pinlock;

public enum PinButtons {
  BUTTON_0,
  BUTTON_1,
  BUTTON_2,
  BUTTON_3,
  BUTTON_4,
  BUTTON_5,
  BUTTON_6,
  BUTTON_7,
  BUTTON_8,
  BUTTON_9,
  BUTTON_DOT,
  BUTTON_DELETE
}
