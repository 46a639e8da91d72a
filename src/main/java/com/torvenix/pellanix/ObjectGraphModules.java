/*
 * Supplies the module list that BamenApplication uses to create its ObjectGraph.
 */
package com.torvenix.pellanix;

class ObjectGraphModules {
    private ObjectGraphModules() {
    }

    static Object[] getModules(BamenApplication application) {
        return new Object[]{
            new BamenApplicationModule()
        };
    }
}
