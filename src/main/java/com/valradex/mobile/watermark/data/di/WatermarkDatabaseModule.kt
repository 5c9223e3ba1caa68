/*
 * Supplies the Room database for watermark storage, kept in the file watermark.db, and its DAO to
 * the application-wide Hilt graph.
 */
package com.valradex.mobile.watermark.data.di

import android.content.Context
import androidx.room.Room
import com.valradex.mobile.watermark.data.storage.WatermarkDao
import com.valradex.mobile.watermark.data.storage.WatermarkDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object WatermarkDatabaseModule {

    @Provides
    @Singleton
    fun provideWatermarkDatabase(@ApplicationContext context: Context) =
        Room.databaseBuilder(context, WatermarkDatabase::class.java, "watermark.db").build()

    /**
     * Not scoped, so each injection calls watermarkDao() again, while the database underneath
     * stays one shared instance.
     */
    @Provides
    fun provideWatermarkDao(db: WatermarkDatabase): WatermarkDao = db.watermarkDao()
}
