package android.temp.analytics;

/**
 * Maps one string to another through a single method.
 */
public interface StringMapper {
   String mapString(String input);
}
