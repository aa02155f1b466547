/*
 * Stand-in for an outside fragment helper library (not served by any registry): the project only
 * creates it, so it holds nothing.
 */
package common.helper;

public class FragmentHelper {
}
