package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.viewgrids.data.storage.TempViewGridCellEntity
import com.valradex.mobile.viewgrids.data.storage.TempViewGridEntity
import com.valradex.mobile.viewgrids.data.storage.ViewGridCellEntity
import com.valradex.mobile.viewgrids.data.storage.ViewGridEntity
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridCell

/**
 * Maps between the domain models, the stored entities and the temporary entities. Every conversion
 * copies fields one to one, so a field added to one type must be added to all the others.
 */
class ViewGridsConverter {

    /**
     * @param serverStorageId идентификатор хранилища
     * @param viewGrid экземпляр представления для сохранения в бд
     *
     * @return entity-экземпляр представления
     * */
    fun convertToEntity(serverStorageId: String, viewGrid: ViewGrid): ViewGridEntity {

        // Arguments are positional, so their order must match the ViewGridEntity constructor,
        // starting with serverStorageId.
        return ViewGridEntity(
            serverStorageId, viewGrid.id, viewGrid.name, viewGrid.isEditable, viewGrid.columnsCount
        )
    }

    /**
     * @param serverStorageId идентификатор хранилища
     * @param cellId идентификатор ячейки
     * @param cell экземпляр ячейки представления
     *
     * @return entity-экземпляр ячейки представления
     * */
    fun convertToEntity(
        serverStorageId: String, cellId: String, cell: ViewGridCell
    ): ViewGridCellEntity {

        // cellId comes from the caller because ViewGridCell has no id of its own. The grid id is
        // taken from the cell, not passed in.
        return ViewGridCellEntity(
            serverStorageId, cell.viewGridId, cellId, cell.position, cell.cameraId
        )
    }

    /**
     * @param serverStorageId идентификатор хранилища
     * @param viewGrid экземпляр представления
     *
     * @return entity-экземпляр временного представления
     * */
    fun convertToTempEntity(
        serverStorageId: String, viewGrid: ViewGrid
    ): TempViewGridEntity {

        // The field order matches convertToEntity(serverStorageId, viewGrid), so a grid stored
        // either way holds the same values.
        return TempViewGridEntity(
            serverStorageId, viewGrid.id, viewGrid.name, viewGrid.isEditable, viewGrid.columnsCount
        )
    }

    /**
     * @param entity entity-экземпляр представления
     *
     * @return entity-экземпляр временного представления
     * */
    fun convertToTempEntity(entity: ViewGridEntity): TempViewGridEntity {

        return TempViewGridEntity(
            entity.serverStorageId, entity.viewGridId, entity.name, entity.isEditable,
            entity.columnsCount
        )
    }

    /**
     * @param entity entity-экземпляр ячейки представления
     *
     * @return entity-экземпляр ячейки временного представления
     * */
    fun convertToTempEntity(entity: ViewGridCellEntity): TempViewGridCellEntity {

        // This must stay the exact inverse of convertToEntity(TempViewGridCellEntity), so that a
        // round trip keeps cellId and serverStorageId.
        return TempViewGridCellEntity(
            entity.serverStorageId, entity.viewGridId, entity.cellId, entity.position,
            entity.cameraId
        )
    }

    /**
     * @param tempEntity entity-экземпляр временного представления
     *
     * @return entity-экземпляр представления
     * */
    fun convertToEntity(tempEntity: TempViewGridEntity): ViewGridEntity {

        // This is the inverse of convertToTempEntity(ViewGridEntity).
        return ViewGridEntity(
            tempEntity.serverStorageId, tempEntity.viewGridId, tempEntity.name,
            tempEntity.isEditable, tempEntity.columnsCount
        )
    }

    /**
     * @param tempEntity entity-экземпляр ячейки временного представления
     *
     * @return entity-экземпляр ячейки представления
     * */
    fun convertToEntity(tempEntity: TempViewGridCellEntity): ViewGridCellEntity {

        return ViewGridCellEntity(
            tempEntity.serverStorageId, tempEntity.viewGridId, tempEntity.cellId,
            tempEntity.position, tempEntity.cameraId
        )
    }

    /**
     * @param entity entity-экземпляр представления
     * @param cells ячейки представления
     *
     * @return модель представления
     * */
    fun convertToModel(entity: ViewGridEntity, cells: List<ViewGridCell>) = ViewGrid(
        entity.viewGridId, entity.name, cells, entity.columnsCount, entity.isEditable
    )

    /**
     * @param entity entity-экземпляр ячейки
     *
     * @return модель ячейки
     * */
    fun convertToModel(entity: ViewGridCellEntity): ViewGridCell = ViewGridCell(
        entity.viewGridId, entity.position, entity.cameraId
    )
}
