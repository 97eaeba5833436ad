package com.alvorio.dailyhoroscope.phaseII.di.module;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The app's singleton module. SingletonCImpl holds it; the repositories it binds are built in
 * SingletonCImpl.SwitchingProvider, so it provides nothing itself.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
}
