/*
 * Declares 85 public static int fields named by letter, none of them final, so each is read at run
 * time and can be reassigned. Their values rise in the order a to z, A to Z, a0 to z0, then A0 to
 * G0, with a few skipped numbers, and no two fields share a value.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds5 {
	/**
	 * Uppercase A to Z continue directly after z, starting one above its value.
	 */
	public static int A = 2131362107;
	/**
	 * A0 and B0 follow z0 one by one, but from C0 on the gaps widen, so these values do not form a
	 * run.
	 */
	public static int A0 = 2131362165;
	public static int B = 2131362108;
	public static int B0 = 2131362166;
	public static int C = 2131362109;
	public static int C0 = 2131362252;
	public static int D = 2131362110;
	public static int D0 = 2131362485;
	public static int E = 2131362111;
	public static int E0 = 2131363432;
	public static int F = 2131362112;
	public static int F0 = 2131363433;
	public static int G = 2131362114;
	/**
	 * G0 holds the largest value of all 85 fields.
	 */
	public static int G0 = 2131363538;
	public static int H = 2131362115;
	public static int I = 2131362116;
	public static int J = 2131362117;
	public static int K = 2131362118;
	public static int L = 2131362119;
	public static int M = 2131362120;
	public static int N = 2131362121;
	public static int O = 2131362123;
	public static int P = 2131362124;
	public static int Q = 2131362125;
	public static int R = 2131362126;
	public static int S = 2131362127;
	public static int T = 2131362128;
	public static int U = 2131362129;
	public static int V = 2131362130;
	public static int W = 2131362132;
	public static int X = 2131362133;
	public static int Y = 2131362134;
	public static int Z = 2131362135;
	/**
	 * Lowercase a starts the lowest range; h to i, p to q and x to y each skip one number.
	 */
	public static int a = 2131362078;
	/**
	 * a0 to z0 start one above Z and also skip single numbers, for example between d0 and e0.
	 */
	public static int a0 = 2131362136;
	public static int b = 2131362079;
	public static int b0 = 2131362137;
	public static int c = 2131362080;
	public static int c0 = 2131362138;
	public static int d = 2131362081;
	public static int d0 = 2131362139;
	public static int e = 2131362082;
	public static int e0 = 2131362141;
	public static int f = 2131362083;
	public static int f0 = 2131362142;
	public static int g = 2131362084;
	public static int g0 = 2131362143;
	public static int h = 2131362085;
	public static int h0 = 2131362144;
	public static int i = 2131362087;
	public static int i0 = 2131362145;
	public static int j = 2131362088;
	public static int j0 = 2131362146;
	public static int k = 2131362089;
	public static int k0 = 2131362147;
	public static int l = 2131362090;
	public static int l0 = 2131362148;
	public static int m = 2131362091;
	public static int m0 = 2131362150;
	public static int n = 2131362092;
	public static int n0 = 2131362151;
	public static int o = 2131362093;
	public static int o0 = 2131362152;
	public static int p = 2131362094;
	public static int p0 = 2131362153;
	public static int q = 2131362096;
	public static int q0 = 2131362154;
	public static int r = 2131362097;
	public static int r0 = 2131362155;
	public static int s = 2131362098;
	public static int s0 = 2131362156;
	public static int t = 2131362099;
	public static int t0 = 2131362157;
	public static int u = 2131362100;
	public static int u0 = 2131362159;
	public static int v = 2131362101;
	public static int v0 = 2131362160;
	public static int w = 2131362102;
	public static int w0 = 2131362161;
	public static int x = 2131362103;
	public static int x0 = 2131362162;
	public static int y = 2131362105;
	public static int y0 = 2131362163;
	public static int z = 2131362106;
	public static int z0 = 2131362164;
}
