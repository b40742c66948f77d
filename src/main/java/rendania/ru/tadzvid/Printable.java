/*
 * Declares one no-argument print method for implementing classes to supply.
 */
package rendania.ru.tadzvid;

public interface Printable {
    void print();
}
