package com.google.android.gms.ads.reward;

public interface c {
    void a_(int i);

    void a(RewardItem rewardItem);

    void d();

    void p_();

    void q_();

    void r_();

    void s_();
}
