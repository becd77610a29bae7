// Stand-in for ObjectBox's Transaction (io.objectbox:objectbox-java): the in-memory store needs no transaction state.
package io.objectbox;

public class Transaction {
}
