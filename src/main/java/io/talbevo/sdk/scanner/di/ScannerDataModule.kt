package io.talbevo.sdk.scanner.di

import dagger.Module
import io.talbevo.sdk.core.di.CoreModule

/**
 * Scanner data bindings come entirely from the inherited CoreModule; nothing is declared here.
 */
@Module
abstract class ScannerDataModule : CoreModule()
