/*
 * Supplies five integer values and one indexed value to implementers' callers.
 */
package unnamed;

public interface IntSource {

	int getValueA();

	int getValueB();

	int getValueC();

	int getValueIndexed(int idx);

	int getValueD();

	int getValueE();
}
