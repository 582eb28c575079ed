package com.selbevik.servicios.basededatos;

import com.selbevik.servicios.entidadesdb.IPC;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * Clase repositorio que contiene los metodos para interactuar con la tabla IPC
 * en la base de datos.
 * 
 */
@Repository
public interface IIPCRepositorio extends CrudRepository<IPC, Integer> {

	/**
	 * Metodo que se encarga de realizar la consulta de los IPC de cada
	 * año en la base de datos, ordenados por año de forma ascendente.
	 * 
	 * @return lista de IPC registrados.
	 */
    @Query("select P from IPC  P ORDER BY anio ASC")
	List<IPC> consultarIPCs();
}
