package com.selbevik.servicios.basededatos;

import com.selbevik.servicios.entidadesdb.SMLV;

import java.util.ArrayList;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * Clase repositorio que contiene los metodos para interactuar con la tabla SMLV
 * en la base de datos.
 * 
 */
@Repository
public interface ISMLVRepositorio  extends CrudRepository<SMLV, Integer> {
	 /**
	    * Metodo que se encarga de realizar la consulta de los salarios minimos de cada
	    * año en la base de datos, del mas reciente al mas antiguo.
	    * 
	    * @return lista de salarios minimos registrados.
	    */
	    @Query("select P from SMLV P ORDER BY fechaIni DESC")
	    ArrayList<SMLV> consultarSMLV();
}
