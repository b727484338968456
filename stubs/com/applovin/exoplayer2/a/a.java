// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.m.o;

/** Collects player events and hands each to the analytics listeners (there are none here). */
public class a {
    public static void q(a collector, an player, b listener, m flags) {
    }

    public static void L(b.a time, o value, b listener) {
    }

    public static void W(b.a time, am value, b listener) {
    }

    public static void V(b.a time, com.applovin.exoplayer2.h.m value, b listener) {
    }

    public static void S(b.a time, a_2 value, b listener) {
    }

    public static void B(b.a time, ac value, b listener) {
    }

    public static void u(b.a time, an.a value, b listener) {
    }

    public static void s(b listener, m flags) {
    }

    public static void x(a collector) {
    }

    public static void g(b.a time, ak value, b listener) {
    }

    public static void b0(b.a time, b listener) {
    }

    public static void M(b.a time, b listener) {
    }

    public static void k(b.a time, b listener) {
    }

    public static void I(b.a time, b listener) {
    }

    public static void A(b.a time, b listener) {
    }

    public static void f0(b.a time, b listener) {
    }

    public static void P(b.a time, b listener) {
    }

    public static void y(b.a time, int count, long first, long second, b listener) {
    }

    public static void Y(b.a time, int count, long first, long second, b listener) {
    }

    public static void G(b.a time, e counters, b listener) {
    }

    public static void N(b.a time, e counters, b listener) {
    }

    public static void c0(b.a time, e counters, b listener) {
    }

    public static void f(b.a time, e counters, b listener) {
    }

    public static void X(b.a time, int value, b listener) {
    }

    public static void h(b.a time, int value, b listener) {
    }

    public static void e0(b.a time, int value, b listener) {
    }

    public static void Q(b.a time, int value, b listener) {
    }

    public static void J(b.a time, int value, b listener) {
    }

    public static void p(b.a time, String name, long first, long second, b listener) {
    }

    public static void w(b.a time, String name, long first, long second, b listener) {
    }
}
