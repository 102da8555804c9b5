// Stand-in for the Play measurement consent: its states.
package v5;

public enum y1_2 {
    UNINITIALIZED,
    DENIED,
    GRANTED
}
