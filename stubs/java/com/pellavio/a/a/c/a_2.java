// Stand-in for the quick-pay SDK's risk-control module (com.pellavio.a, no artifact served): init result.
package com.pellavio.a.a.c;

public interface a_2 {
    void a(String message);

    void b(String message);
}
