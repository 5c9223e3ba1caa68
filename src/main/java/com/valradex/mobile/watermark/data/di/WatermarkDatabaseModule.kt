package com.valradex.mobile.watermark.data.di

import android.content.Context
import androidx.room.Room
import com.valradex.mobile.watermark.data.storage.WatermarkDao
import com.valradex.mobile.watermark.data.storage.WatermarkDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object WatermarkDatabaseModule {

    @Provides
    @Singleton
    fun provideWatermarkDatabase(@ApplicationContext context: Context) =
        Room.databaseBuilder(context, WatermarkDatabase::class.java, "watermark.db").build()

    /**
     * Unscoped; each injection gets the DAO from the singleton database.
     */
    @Provides
    fun provideWatermarkDao(db: WatermarkDatabase): WatermarkDao = db.watermarkDao()
}
